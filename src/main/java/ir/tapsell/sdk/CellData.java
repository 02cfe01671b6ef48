package ir.tapsell.sdk;

/**
 * One cell tower as the cell reader sees it: radio type, cell id, area code, country and network
 * codes, and the scrambling code.
 */
public final class CellData {
    public String radio;
    public int cid;
    public int lac;
    public int mcc;
    public int mnc;
    public int psc;
}
