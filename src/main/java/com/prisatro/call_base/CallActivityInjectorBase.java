package com.prisatro.call_base;

public abstract class CallActivityInjectorBase {
    public interface CallActivityComponent extends b.a.b_2<CallActivity> {
        abstract class CallActivitySubcomponentBuilder extends b.a.b_2.a_2<CallActivity> {}
    }
}
