package api;

/** The sign-in request (POST customers/login). Only a type here: no caller reads its fields yet. */
public class LoginBody {
}
