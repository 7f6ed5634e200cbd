package api;

/** The signed-in customer and token (customers/login, customers/register). Only a type here: no caller reads its fields yet. */
public class AuthResponse {
}
