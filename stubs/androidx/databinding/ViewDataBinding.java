// Stand-in for the data binding runtime (androidx.databinding.ViewDataBinding): the base of the
// bindings that a DataBinderMapper returns. This app's mappers map no layouts, so none is made.
package androidx.databinding;

public abstract class ViewDataBinding {
}
