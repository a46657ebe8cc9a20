package unnamed;

public interface PackageDetails {
}
