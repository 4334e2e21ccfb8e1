package androidx.databinding;

/**
 * The component the data-binding compiler generates for instance binding adapters; the app's
 * adapters are all static, so it declares none.
 */
public interface DataBindingComponent {
}
