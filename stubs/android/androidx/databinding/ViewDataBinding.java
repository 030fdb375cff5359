// Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served): the base of
// the binding classes, holding the layout's root view.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
