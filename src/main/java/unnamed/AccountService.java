/*
 * Declares lookups of a session id and an account profile, each handed back as a PendingResult.
 */
package unnamed;

public interface AccountService {
    PendingResult<String> fetchSessionId();

    PendingResult<AccountProfile> fetchProfile(boolean status);
}
