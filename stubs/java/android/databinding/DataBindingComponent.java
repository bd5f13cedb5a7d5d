// A stand-in for data binding's android.databinding.DataBindingComponent (generated per app by the data binding
// compiler; the served com.android.databinding:library:1.3.1 lacks it), not served by any registry reachable here.
// The app declares no binding adapters that need an instance, so it has no getters.
package android.databinding;

public interface DataBindingComponent {
}
