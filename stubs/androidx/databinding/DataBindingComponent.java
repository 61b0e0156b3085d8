// Stand-in for the data binding runtime (androidx.databinding.DataBindingComponent; the runtime is
// served only from Google's repository): the component handed to generated bindings.
package androidx.databinding;

public interface DataBindingComponent {
}
