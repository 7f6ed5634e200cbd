package api;

/** The profile update (POST customers/me). Only a type here: no caller reads its fields yet. */
public class ProfileBody {
}
