/*
 * Prints each line to a PrintStream or a PrintWriter, chosen by kind. The sink is cast on every
 * call, so its runtime type has to match its kind.
 */
package app.utils;

import ir.tapsell.sdk.q0_2;

import java.io.PrintStream;
import java.io.PrintWriter;

public final class LinePrinter extends q0_2 {
    // 0 prints to a PrintStream, any other value to a PrintWriter
    public final int kind;
    public final Object sink;

    public LinePrinter(Object obj, int i) {
        super(13);
        this.kind = i;
        this.sink = obj;
    }

    @Override
    public final void n(String str) {
        switch (this.kind) {
            case 0:
                ((PrintStream) this.sink).println(str);
                return;
            // Every kind other than 0, including negative values, takes this PrintWriter branch.
            default:
                ((PrintWriter) this.sink).println(str);
                return;
        }
    }
}
