/*
 * Bundles unrelated small services behind one final class, and its int type field chooses what an
 * instance does. scanCells reads the device's CellInfo list and turns each usable GSM, CDMA, LTE
 * or WCDMA entry into a d1_2 record, with unavailable values stored as -1 and each skipped entry
 * logged through q0_2. getFlagValue maps the types 12 to 29, held in static fields, onto
 * measurement flag reads. The rest stand alone: a main-thread check, a wall clock, a stack-trace
 * trimmer, default settings built whatever JSON is given, and JavaResolverCache methods that only
 * check for null arguments, the lookup returning null.
 */
package app.telemetry;

import android.os.Looper;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import app.network.WifiScanner;

import com.google.android.gms.internal.measurement.a5_2;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.g5_2;
import com.google.android.gms.internal.measurement.h5_2;
import com.google.android.gms.internal.measurement.l4_2;
import com.google.android.gms.internal.measurement.m4_2;
import com.google.android.gms.internal.measurement.n4_2;
import com.google.android.gms.internal.measurement.o4_2;
import com.google.android.gms.internal.measurement.r5_2;
import com.google.android.gms.internal.measurement.s5_2;
import com.google.android.gms.internal.measurement.t5_2;
import com.google.android.gms.internal.measurement.u5_2;
import com.google.android.gms.internal.measurement.w4_2;
import com.google.android.gms.internal.measurement.x4_2;

import ir.tapsell.sdk.d1_2;
import ir.tapsell.sdk.q0_2;

import app.profile.MultiRoleCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClass;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.name.FqName;

import org.json.JSONObject;

import app.config.ScheduledTaskRunner;
import app.config.FlagSource;

public final class SignalCollector implements app.settings.SettingsParser, app.trace.StackTraceTrimmer, app.core.Component, app.time.Clock, JavaResolverCache, FlagSource {
    /**
     * Shared instances for getFlagValue, one per flag number 12 to 29; each field's numeric suffix
     * equals the type passed to its constructor in the static block.
     */
    public static final SignalCollector flagSource12;
    public static final SignalCollector flagSource13;
    public static final SignalCollector flagSource14;
    public static final SignalCollector flagSource15;
    public static final SignalCollector flagSource16;
    public static final SignalCollector flagSource17;
    public static final SignalCollector flagSource18;
    public static final SignalCollector flagSource19;
    public static final SignalCollector flagSource20;
    public static final SignalCollector flagSource21;
    public static final SignalCollector flagSource22;
    public static final SignalCollector flagSource23;
    public static final SignalCollector flagSource24;
    public static final SignalCollector flagSource25;
    public static final SignalCollector flagSource26;
    public static final SignalCollector flagSource27;
    public static final SignalCollector flagSource28;
    public static final SignalCollector flagSource29;
    public static SignalCollector instance;

    static {
        flagSource12 = new SignalCollector(12);
        flagSource13 = new SignalCollector(13);
        flagSource14 = new SignalCollector(14);
        flagSource15 = new SignalCollector(15);
        flagSource16 = new SignalCollector(16);
        flagSource17 = new SignalCollector(17);
        flagSource18 = new SignalCollector(18);
        flagSource19 = new SignalCollector(19);
        flagSource20 = new SignalCollector(20);
        flagSource21 = new SignalCollector(21);
        flagSource22 = new SignalCollector(22);
        flagSource23 = new SignalCollector(23);
        flagSource24 = new SignalCollector(24);
        flagSource25 = new SignalCollector(25);
        flagSource26 = new SignalCollector(26);
        flagSource27 = new SignalCollector(27);
        flagSource28 = new SignalCollector(28);
        flagSource29 = new SignalCollector(29);
    }

    /**
     * Set once in a constructor and read only by getFlagValue's switch. The WifiScanner
     * constructor fixes it at 3, which getFlagValue sends to its default case.
     */
    public final int type;

    /**
     * The scanner argument is not read; only the type is recorded.
     */
    public SignalCollector(WifiScanner scanner) {
        type = 3;
    }

    // Always throws; reports which @NotNull argument of JavaResolverCache was null.
    public static void throwNullArgument(int i) {
        String format;
        Object[] objArr = new Object[3];
        // The first switch names the parameter: even codes 2 to 8 are the descriptor argument, odd
        // codes 1, 3, 5 and 7 the first argument of each record method, and 0 or any unmatched
        // code falls to fqName.
        switch (i) {
            case 1:
                objArr[0] = "member";
                break;
            case 2:
            case 4:
            case 6:
            case 8:
                objArr[0] = "descriptor";
                break;
            case 3:
                objArr[0] = "element";
                break;
            case 5:
                objArr[0] = "field";
                break;
            case 7:
                objArr[0] = "javaClass";
                break;
            default:
                objArr[0] = "fqName";
                break;
        }
        objArr[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/JavaResolverCache$1";
        // The second switch pairs the same codes with their method; for example 6 yields
        // 'descriptor' of recordField, and 0 yields 'fqName' of getClassResolvedFromSource.
        switch (i) {
            case 1:
            case 2:
                objArr[2] = "recordMethod";
                break;
            case 3:
            case 4:
                objArr[2] = "recordConstructor";
                break;
            case 5:
            case 6:
                objArr[2] = "recordField";
                break;
            case 7:
            case 8:
                objArr[2] = "recordClass";
                break;
            default:
                objArr[2] = "getClassResolvedFromSource";
                break;
        }
        format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", objArr);
        // Because this always throws, a caller such as recordClass never reaches its second null
        // check once the first argument is null.
        throw new IllegalArgumentException(format);
    }

    /**
     * The callback is not read. Each call builds fresh objects and recomputes the expiry from the
     * current clock, so two calls a minute apart expire a minute apart.
     */
    public static app.settings.Settings createDefaultConfig(MultiRoleCallback callback) {
        app.session.SessionConfig sessionConfig = new app.session.SessionConfig(8);
        com.bumptech.glide.load.engine.j_2 featureFlags = new com.bumptech.glide.load.engine.j_2(true, false, false);
        // Defaults expire one hour from now.
        long expiresAtMillis = System.currentTimeMillis() + 3600000;
        com.google.firebase.b_2 options = new com.google.firebase.b_2(false);
        return new app.settings.Settings(expiresAtMillis, sessionConfig, featureFlags, 10.0, 1.2, 60, options);
    }

    /**
     * A thread without a Looper gets null from myLooper and so returns false.
     */
    public static final boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Both the callback and the JSON are ignored, so every call yields the same defaults apart
     * from a newly computed one-hour expiry.
     */
    @Override
    public app.settings.Settings createConfig(MultiRoleCallback callback, JSONObject jsonObject) {
        return createDefaultConfig(callback);
    }

    /**
     * Returns an immutable empty list when the platform reports null or no cells; otherwise a new
     * list with one record per usable entry, in the platform's order, which may be shorter than
     * the input.
     */
    public List scanCells(TelephonyManager telephonyManager) {
        CellInfoLte cellInfoLte;
        CellInfoWcdma cellInfoWcdma;
        List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
        if (allCellInfo == null || allCellInfo.isEmpty()) {
            return Collections.emptyList();
        }
        // Sized for the case where every entry is kept.
        ArrayList arrayList = new ArrayList(allCellInfo.size());
        for (CellInfo cellInfo : allCellInfo) {
            // Starts true; only the rejection paths below clear it, and false at the end of the
            // iteration triggers the skip log.
            boolean recognized = true;
            // Phone type 0 is TelephonyManager.PHONE_TYPE_NONE; on such a device no entry is
            // parsed and each one is logged as skipped.
            if (telephonyManager.getPhoneType() != 0) {
                // i serves as a success flag (1 once a record is added, 0 when the entry was
                // rejected or is not GSM, CDMA or LTE) and, in the GSM branch, as scratch for the
                // LAC and cid.
                int i;
                if (cellInfo instanceof CellInfoGsm) {
                    CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                    CellIdentityGsm cellIdentity = cellInfoGsm.getCellIdentity();
                    // Integer.MAX_VALUE is the platform's unavailable marker; a GSM cell lacking
                    // either MCC or MNC is rejected and left for the WCDMA check below.
                    if (!(cellIdentity.getMcc() == Integer.MAX_VALUE || cellIdentity.getMnc() == Integer.MAX_VALUE)) {
                        CellSignalStrengthGsm gsm = cellInfoGsm.getCellSignalStrength();
                        d1_2 record = new d1_2();
                        int mcc = cellIdentity.getMcc();
                        int mnc = cellIdentity.getMnc();
                        i = cellIdentity.getLac();
                        int cid = cellIdentity.getCid();
                        int asu = gsm.getAsuLevel();
                        record.a = "gsm";
                        // Each unavailable value becomes -1 before storing; for example a LAC of
                        // Integer.MAX_VALUE is stored as -1, while a LAC of 1234 is stored
                        // unchanged.
                        if (mcc == Integer.MAX_VALUE) {
                            mcc = -1;
                        }
                        record.b = mcc;
                        if (mnc == Integer.MAX_VALUE) {
                            mnc = -1;
                        }
                        record.c = mnc;
                        if (i == Integer.MAX_VALUE) {
                            i = -1;
                        }
                        record.e = i;
                        if (cid != Integer.MAX_VALUE) {
                            i = cid;
                        } else {
                            i = -1;
                        }
                        // i first held the LAC and now holds the cid, or -1 when unavailable.
                        record.d = i;
                        record.g = asu;
                        arrayList.add(record);
                        // Marking success makes the WCDMA check below skip this entry.
                        i = 1;
                    } else {
                        i = 0;
                    }
                } else if (cellInfo instanceof CellInfoCdma) {
                    // CDMA entries have no availability guard, so every CDMA entry yields a
                    // record; system id, network id and base station id are stored with -1 for
                    // unavailable, and the signal is kept in dBm rather than as an ASU level.
                    CellInfoCdma cellInfoCdma2 = (CellInfoCdma) cellInfo;
                    CellIdentityCdma cellIdentity2 = cellInfoCdma2.getCellIdentity();
                    CellSignalStrengthCdma cdma = cellInfoCdma2.getCellSignalStrength();
                    i = cellIdentity2.getBasestationId();
                    int networkId = cellIdentity2.getNetworkId();
                    int systemId = cellIdentity2.getSystemId();
                    int dbm = cdma.getDbm();
                    d1_2 record2 = new d1_2();
                    record2.a = "cdma";
                    if (systemId == Integer.MAX_VALUE) {
                        systemId = -1;
                    }
                    record2.c = systemId;
                    // systemId is reused to hold the network id, or -1, after the system id itself
                    // has been stored.
                    if (networkId == Integer.MAX_VALUE) {
                        systemId = -1;
                    } else {
                        systemId = networkId;
                    }
                    record2.e = systemId;
                    if (i == Integer.MAX_VALUE) {
                        i = -1;
                    }
                    record2.d = i;
                    record2.f = dbm;
                    arrayList.add(record2);
                    i = 1;
                } else if (!(cellInfo instanceof CellInfoLte)) {
                    i = 0;
                } else {
                    cellInfoLte = (CellInfoLte) cellInfo;
                    CellIdentityLte cellIdentity3 = cellInfoLte.getCellIdentity();
                    // LTE entries need both MNC and MCC; otherwise i stays 0 and the entry reaches
                    // the WCDMA check, which marks it skipped since it is not WCDMA.
                    if (cellIdentity3.getMnc() == Integer.MAX_VALUE || cellIdentity3.getMcc() == Integer.MAX_VALUE) {
                        i = 0;
                    } else {
                        d1_2 record3 = new d1_2();
                        CellSignalStrengthLte lte = cellInfoLte.getCellSignalStrength();
                        int mcc2 = cellIdentity3.getMcc();
                        int mnc2 = cellIdentity3.getMnc();
                        int ci = cellIdentity3.getCi();
                        int pci = cellIdentity3.getPci();
                        int tac = cellIdentity3.getTac();
                        int asu2 = lte.getAsuLevel();
                        // ASU level and timing advance are stored as reported, without the
                        // MAX_VALUE to -1 mapping.
                        int timingAdvance = lte.getTimingAdvance();
                        record3.a = "lte";
                        if (mcc2 == Integer.MAX_VALUE) {
                            mcc2 = -1;
                        }
                        record3.b = mcc2;
                        if (mnc2 == Integer.MAX_VALUE) {
                            mnc2 = -1;
                        }
                        record3.c = mnc2;
                        if (tac == Integer.MAX_VALUE) {
                            tac = -1;
                        }
                        record3.e = tac;
                        if (ci == Integer.MAX_VALUE) {
                            ci = -1;
                        }
                        record3.d = ci;
                        if (pci == Integer.MAX_VALUE) {
                            pci = -1;
                        }
                        // The PCI goes to the same record field that the WCDMA branch fills with
                        // the PSC.
                        record3.i = pci;
                        record3.g = asu2;
                        record3.h = timingAdvance;
                        arrayList.add(record3);
                        i = 1;
                    }
                }
                // Reached with i at 0 for rejected GSM or LTE entries and for classes other than
                // GSM, CDMA and LTE; only a WCDMA entry can still produce a record here.
                if (i != 0) {
                    recognized = true;
                } else if (cellInfo instanceof CellInfoWcdma) {
                    cellInfoWcdma = (CellInfoWcdma) cellInfo;
                    CellIdentityWcdma cellIdentity4 = cellInfoWcdma.getCellIdentity();
                    // WCDMA entries also need both MNC and MCC; a missing one marks the entry as
                    // skipped.
                    if (cellIdentity4.getMnc() == Integer.MAX_VALUE || cellIdentity4.getMcc() == Integer.MAX_VALUE) {
                        recognized = false;
                    } else {
                        d1_2 record4 = new d1_2();
                        CellSignalStrengthWcdma wcdma = cellInfoWcdma.getCellSignalStrength();
                        int mcc3 = cellIdentity4.getMcc();
                        int mnc3 = cellIdentity4.getMnc();
                        int lac = cellIdentity4.getLac();
                        int cid2 = cellIdentity4.getCid();
                        int psc = cellIdentity4.getPsc();
                        int asu3 = wcdma.getAsuLevel();
                        record4.a = "wcdma";
                        if (mcc3 == Integer.MAX_VALUE) {
                            mcc3 = -1;
                        }
                        record4.b = mcc3;
                        if (mnc3 == Integer.MAX_VALUE) {
                            mnc3 = -1;
                        }
                        record4.c = mnc3;
                        if (lac == Integer.MAX_VALUE) {
                            lac = -1;
                        }
                        record4.e = lac;
                        if (cid2 == Integer.MAX_VALUE) {
                            cid2 = -1;
                        }
                        record4.d = cid2;
                        if (psc == Integer.MAX_VALUE) {
                            psc = -1;
                        }
                        record4.i = psc;
                        record4.g = asu3;
                        // recognized keeps its initial true here, so no skip log follows.
                        arrayList.add(record4);
                    }
                } else {
                    recognized = false;
                }
            } else {
                recognized = false;
            }
            // Logged once per rejected or unsupported entry, with the entry's toString appended to
            // the message.
            if (!recognized) {
                String buildTag = q0_2.E("SimpleCellScanner");
                StringBuilder sb = new StringBuilder();
                sb.append("Skipped CellInfo of unknown class: ");
                sb.append(cellInfo.toString());
                q0_2.B(false, 2, buildTag, sb.toString(), null);
            }
        }
        // The list is newly built on each call and not kept by this object.
        return arrayList;
    }

    // Keeps the first and last 512 frames of traces longer than 1024 frames.
    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] stackTraceElementArr) {
        // A trace of 1024 frames or fewer comes back as the same array, not a copy; a null array
        // throws NullPointerException here.
        if (stackTraceElementArr.length <= 1024) {
            return stackTraceElementArr;
        }
        // For 3000 frames, frames 0 to 511 fill slots 0 to 511 and frames 2488 to 2999 fill slots
        // 512 to 1023, dropping the middle 1976 with no marker between the halves.
        StackTraceElement[] stackTraceElementArr3 = new StackTraceElement[1024];
        System.arraycopy(stackTraceElementArr, 0, stackTraceElementArr3, 0, 512);
        System.arraycopy(stackTraceElementArr, stackTraceElementArr.length - 512, stackTraceElementArr3, 512, 512);
        return stackTraceElementArr3;
    }

    /**
     * Never resolves anything: after the null check it always returns null.
     */
    @Override
    public ClassDescriptor getClassResolvedFromSource(FqName fqName) {
        if (fqName == null) {
            throwNullArgument(0);
        }
        return null;
    }

    @Override
    public void recordClass(JavaClass javaClass, ClassDescriptor classDescriptor) {
        if (javaClass == null) {
            throwNullArgument(7);
        }
        if (classDescriptor == null) {
            throwNullArgument(8);
        }
    }

    /**
     * Codes 3 and 4 report the element and descriptor of recordConstructor; no state changes.
     */
    @Override
    public void recordConstructor(JavaElement javaElement, ConstructorDescriptor constructorDescriptor) {
        if (javaElement == null) {
            throwNullArgument(3);
        }
        if (constructorDescriptor == null) {
            throwNullArgument(4);
        }
    }

    /**
     * Codes 5 and 6 report the field and descriptor; the property is not kept.
     */
    @Override
    public void recordField(JavaField javaField, PropertyDescriptor propertyDescriptor) {
        if (javaField == null) {
            throwNullArgument(5);
        }
        if (propertyDescriptor == null) {
            throwNullArgument(6);
        }
    }

    /**
     * Codes 1 and 2 report the member and descriptor; the function is not kept.
     */
    @Override
    public void recordMethod(JavaMember javaMember, SimpleFunctionDescriptor simpleFunctionDescriptor) {
        if (javaMember == null) {
            throwNullArgument(1);
        }
        if (simpleFunctionDescriptor == null) {
            throwNullArgument(2);
        }
    }

    /**
     * Types 12 to 24 return a new Boolean, 25 to 27 the fetched Boolean itself, 28 a String, and
     * any other type, including 29 and the 3 set by the WifiScanner constructor, an Integer.
     */
    @Override
    public Object getFlagValue() {
        switch (this.type) {
            case 12:
                {
                    ((m4_2) l4_2.b.a.get()).getClass();
                    boolean booleanValue = (Boolean) m4_2.a.get();
                    // The unboxed value is reboxed in a new Boolean, so callers must compare
                    // results with equals rather than ==.
                    return new Boolean(booleanValue);
                }
            case 13:
                {
                    ((x4_2) w4_2.b.a.get()).getClass();
                    boolean booleanValue = (Boolean) x4_2.a.get();
                    return new Boolean(booleanValue);
                }
            case 14:
                {
                    a5_2.b.get().getClass();
                    // Cases 14 to 23 differ only in the arguments passed to v; each result is
                    // unboxed and reboxed the same way.
                    boolean booleanValue = (Boolean) b5_2.a.v("45770616", 9, true).get();
                    return new Boolean(booleanValue);
                }
            case 15:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45784434", 6, false).get();
                    return new Boolean(booleanValue);
                }
            case 16:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45817380", 5, false).get();
                    return new Boolean(booleanValue);
                }
            case 17:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45817640", 2, false).get();
                    return new Boolean(booleanValue);
                }
            case 18:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45834224", 0, false).get();
                    return new Boolean(booleanValue);
                }
            case 19:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45770412", 11, true).get();
                    return new Boolean(booleanValue);
                }
            case 20:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45770773", 17, true).get();
                    return new Boolean(booleanValue);
                }
            case 21:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45770415", 18, true).get();
                    return new Boolean(booleanValue);
                }
            case 22:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45770443", 12, true).get();
                    return new Boolean(booleanValue);
                }
            case 23:
                {
                    a5_2.b.get().getClass();
                    boolean booleanValue = (Boolean) b5_2.a.v("45767976", 8, true).get();
                    return new Boolean(booleanValue);
                }
            case 24:
                {
                    ((h5_2) g5_2.b.a.get()).getClass();
                    boolean booleanValue = (Boolean) h5_2.b.get();
                    return new Boolean(booleanValue);
                }
            case 25:
                {
                    // Reading this static field forces ScheduledTaskRunner's class initialization
                    // if it has not yet run.
                    List flags = ScheduledTaskRunner.flags;
                    r5_2.b.get().getClass();
                    Boolean value = (Boolean) s5_2.a.v("measurement.rb.attribution.service", 4, true).get();
                    // The booleanValue() result is discarded; the call throws NullPointerException
                    // on a null flag, so only a non-null Boolean is returned as fetched.
                    value.booleanValue();
                    return value;
                }
            case 26:
                {
                    List flags = ScheduledTaskRunner.flags;
                    r5_2.b.get().getClass();
                    Boolean value = (Boolean) s5_2.a.v("measurement.rb.attribution.enable_trigger_redaction", 5, true).get();
                    value.booleanValue();
                    return value;
                }
            case 27:
                {
                    List flags = ScheduledTaskRunner.flags;
                    ((u5_2) t5_2.b.a.get()).getClass();
                    Boolean value = (Boolean) u5_2.a.get();
                    // getClass() here plays the same null-check role as booleanValue() in cases 25
                    // and 26.
                    value.getClass();
                    return value;
                }
            case 28:
                {
                    List flags = ScheduledTaskRunner.flags;
                    n4_2.b.get().getClass();
                    // Case 28 is the only one whose result is a String.
                    return (String) o4_2.a.x(4, "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                            "gclid,gbraid,gad_campaignid").get();
                }
            default:
                {
                    List flags = ScheduledTaskRunner.flags;
                    n4_2.b.get().getClass();
                    // Narrowing cast: a Long of 1000 becomes Integer 1000, while a Long of 2^32 +
                    // 5 wraps around to 5.
                    return (int) ((Long) o4_2.a.w(74, "measurement.upload.max_error_events_per_day", 1000L).get())
                            .longValue();
                }
        }
    }

    /**
     * Used by the static block for types 12 to 29; any other value makes getFlagValue take its
     * default case.
     */
    public SignalCollector(int type) {
        this.type = type;
    }
}
