// Stand-in for the Play Billing library's internal log entry (obfuscated A0_2).
package com.google.android.gms.internal.play_billing;

public final class A0_2 {
    public final int reason;
    public final int op;
    public final int code;
    public final String msg;

    public A0_2(int reason, int op, int code, String msg) {
        this.reason = reason;
        this.op = op;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "reason=" + reason + " op=" + op + " code=" + code + " msg=" + msg;
    }
}
