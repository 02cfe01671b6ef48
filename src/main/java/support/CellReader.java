/*
 * Lists the cells the telephony manager reports as CellData records, one per GSM, WCDMA or LTE
 * cell, in the manager's order. Any other cell kind is skipped. No manager, a refused permission
 * or a null report each give an empty list instead of an error.
 */
package support;

import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import app.network.WifiScanner;
import ir.tapsell.sdk.CellData;

import java.util.ArrayList;
import java.util.List;

/** Reads the cells the device sees (GSM, WCDMA and LTE); none without the location permission. */
public final class CellReader {
    public final WifiScanner scanner;

    public CellReader(WifiScanner scanner) {
        this.scanner = scanner;
    }

    public List<CellData> readCells(TelephonyManager manager) {
        // A new list is built on each call, so every early return hands back an empty list of its
        // own.
        List<CellData> cells = new ArrayList<>();
        if (manager == null) {
            return cells;
        }
        List<CellInfo> infos;
        try {
            // Without the location permission this throws SecurityException, which is caught here
            // and gives no cells.
            infos = manager.getAllCellInfo();
        } catch (SecurityException e) {
            return cells;
        }
        if (infos == null) {
            return cells;
        }
        for (CellInfo info : infos) {
            CellData cell = new CellData();
            if (info instanceof CellInfoGsm) {
                CellIdentityGsm id = ((CellInfoGsm) info).getCellIdentity();
                cell.radio = "gsm";
                // GSM has no scrambling code, so psc is not set for these cells.
                cell.cid = id.getCid();
                cell.lac = id.getLac();
                cell.mcc = id.getMcc();
                cell.mnc = id.getMnc();
            } else if (info instanceof CellInfoWcdma) {
                CellIdentityWcdma id = ((CellInfoWcdma) info).getCellIdentity();
                cell.radio = "wcdma";
                cell.cid = id.getCid();
                cell.lac = id.getLac();
                cell.mcc = id.getMcc();
                cell.mnc = id.getMnc();
                cell.psc = id.getPsc();
            } else if (info instanceof CellInfoLte) {
                CellIdentityLte id = ((CellInfoLte) info).getCellIdentity();
                cell.radio = "lte";
                // LTE has no cid or lac: the cell identity (ci) and tracking area code (tac) fill
                // those fields, and the physical cell id (pci) fills psc.
                cell.cid = id.getCi();
                cell.lac = id.getTac();
                cell.mcc = id.getMcc();
                cell.mnc = id.getMnc();
                cell.psc = id.getPci();
            } else {
                // Cells of other kinds, such as CDMA, add no record.
                continue;
            }
            cells.add(cell);
        }
        return cells;
    }
}
