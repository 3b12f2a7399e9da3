/*
 * Loads the persisted advertisement info into a newly built repository.
 */
package ma.dravano.player.advertisement;

public final class AdvertisementRepositoryInitializer {
    public static void initialize(AdvertisementRepository advertisementRepository) {
        advertisementRepository.loadSavedAdvertisementInfo();
    }
}
