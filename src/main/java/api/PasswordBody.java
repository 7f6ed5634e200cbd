package api;

/** The password email / reset / code request (customers/password/*). No caller reads its fields. */
public class PasswordBody {
}
