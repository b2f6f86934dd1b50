package android.databinding;

/**
 * Generated binding component of the app. Every BindingAdapter the layouts use is static, so it
 * supplies no adapter instances.
 */
public interface DataBindingComponent {
}
