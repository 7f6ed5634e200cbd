package api;

/** The backend's per-merchant service (base path group-merchants/{id}/), built by ApiFactory. */
public interface MerchantApi {
}
