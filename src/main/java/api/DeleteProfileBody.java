package api;

/** The account deletion request (POST customers/delete-profile). No caller reads its fields. */
public class DeleteProfileBody {
}
