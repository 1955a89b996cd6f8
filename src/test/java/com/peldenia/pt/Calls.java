package com.peldenia.pt;

import rx.Observable;
import rx.functions.Action1;

/**
 * Test helpers for the module API's calls (rx1, answered on the main thread).
 */
public class Calls {

    /** The value the call gives; fails the test when the call fails. */
    @SuppressWarnings("unchecked")
    public static <T> T result(Observable<T> call) throws Exception {
        Object[] out = run(call);
        if (out[1] != null) {
            throw new AssertionError("call failed: " + out[1]);
        }
        return (T) out[0];
    }

    /** The error message the call fails with; fails the test when the call succeeds. */
    public static String failure(Observable<?> call) throws Exception {
        Object[] out = run(call);
        if (out[1] == null) {
            throw new AssertionError("call succeeded: " + out[0]);
        }
        return ((Throwable) out[1]).getMessage();
    }

    private static Object[] run(Observable<?> call) throws Exception {
        final Object[] out = new Object[3];
        call.subscribe(new Action1<Object>() {
            @Override
            public void call(Object value) {
                out[0] = value;
                out[2] = true;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable e) {
                out[1] = e;
                out[2] = true;
            }
        });
        if (!Screens.waitFor(() -> out[2] != null)) {
            throw new AssertionError("no answer");
        }
        return out;
    }
}
