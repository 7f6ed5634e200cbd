package api;

/** The account deletion request (POST customers/delete-profile). Only a type here: no caller reads its fields yet. */
public class DeleteProfileBody {
}
