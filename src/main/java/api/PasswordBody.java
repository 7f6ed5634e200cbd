package api;

/** The password email / reset / code request (customers/password/*). Only a type here: no caller reads its fields yet. */
public class PasswordBody {
}
