package ir.tapsell.sdk;

/**
 * One visible cell as SignalCollector.scanCells records it: a the technology ("gsm", "cdma",
 * "lte", "wcdma"), b the MCC, c the MNC (CDMA: system id), d the cell id (CDMA: base station),
 * e the LAC/TAC (CDMA: network id), f the dBm (CDMA), g the ASU level, h the LTE timing advance,
 * i the PCI/PSC; -1 where the platform has no value.
 */
public final class d1_2 {
    public String a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
    public int i;
}
