// Stand-in for androidx.databinding's ViewDataBinding (databinding-runtime is not served): the base of the
// binding classes, which sets each public view field to the layout's view of that id (totalMoney: total_money).
package androidx.databinding;

import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewDataBinding {

    protected ViewDataBinding(View root) {
        // In the library, generated bindings set these fields; here field names pick them.
        for (Field field : getClass().getFields()) {
            String id = field.getName().replaceAll("([A-Z])", "_$1").toLowerCase();
            try {
                field.set(this, root.findViewById(root.getResources().getIdentifier(id, "id", root.getContext().getPackageName())));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
