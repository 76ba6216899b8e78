/*
 * Wraps a proximity UUID and converts it to an Estimote Region that matches any major and minor.
 * The UUID's text is both the region name and the basis for equality and hashing.
 */
package torvarex.attendson.utilities;

import com.estimote.sdk.Region;

import java.util.UUID;

public class BeaconID {

    private UUID proximityUUID;

    public BeaconID(UUID proximityUUID) {
        this.proximityUUID = proximityUUID;
    }

    public BeaconID(String UUIDString) {
        // UUID.fromString throws IllegalArgumentException on malformed text.
        this(UUID.fromString(UUIDString));
    }

    public UUID getProximityUUID() {
        return proximityUUID;
    }

    public Region toBeaconRegion() {
        return new Region(toString(), getProximityUUID(), null, null);
    }

    @Override
    public String toString() {
        return getProximityUUID().toString() ;
    }

    @Override
    public int hashCode() {
        // Hashes the UUID text, so IDs with equal UUIDs get equal hashes, which agrees with
        // equals.
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null) {
            return false ;
        }

        if (obj == this) {
            return true ;
        }

        if (getClass() != obj.getClass()) {
            // Here obj is neither null nor this, and this is Object's identity check, so any other
            // class compares false.
            return super.equals(obj) ;
        }

        BeaconID compared = (BeaconID) obj ;
        return this.getProximityUUID().equals(compared.getProximityUUID()) ;
    }

}
