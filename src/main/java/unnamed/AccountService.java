package unnamed;

public interface AccountService {
    i71<String> fetchSessionId();

    i71<ll1> fetchProfile(boolean status);
}
