package androidx.databinding;

/**
 * Stand-in for the interface the data-binding compiler generates. No layout here uses binding
 * adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
