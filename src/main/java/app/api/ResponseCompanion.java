/*
 * Holds no state or logic; it has only a public no-argument constructor.
 */
package app.api;

/** The companion object of BaseResponse; the field name constants live on BaseResponse itself. */
public final class ResponseCompanion {

    public ResponseCompanion() {
    }
}
