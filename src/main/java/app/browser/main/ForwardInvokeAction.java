package app.browser.main;

public final class ForwardInvokeAction extends n.s.c.i_2 implements n.s.b.a_2 {
    public final SpeedDialSubmitAction submitAction;

    @Override
    public final Object invoke() {
        // The callback is read when this runs, so whatever the submit action holds at that moment
        // is invoked.
        submitAction.callback.invoke();
        return n.n_2.a;
    }

    public ForwardInvokeAction(SpeedDialSubmitAction submitAction) {
        super(0);
        this.submitAction = submitAction;
    }
}
