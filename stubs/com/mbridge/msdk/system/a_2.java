// Stand-in for an obfuscated internal class of the Mintegral (mbridge) ad SDK (served by no registry); callers only pass it through.
package com.mbridge.msdk.system;

public class a_2 {
}
