package androidx.databinding;

/**
 * The app declares no instance binding adapters, so the component has no getters. Binding
 * classes receive it as an Object and pass it on unchanged.
 */
public interface DataBindingComponent {
}
