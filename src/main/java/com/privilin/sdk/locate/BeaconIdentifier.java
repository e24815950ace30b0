/*
 * Identifies a beacon by namespace, address, UUID, major and minor, and compares by value. The
 * five-argument constructor fills in missing values with fixed defaults. equals and hashCode both
 * use all five fields, so equal identifiers have equal hash codes.
 */
package com.privilin.sdk.locate;

public class BeaconIdentifier {

    private String namespace;
    private String address;
    private String uuid;
    private int major;
    private int minor;

    /**
     * Copies the fields as they are, without the defaulting that the other constructor applies.
     */
    public BeaconIdentifier(BeaconIdentifier filter) {

        this.namespace = filter.namespace;
        this.address = filter.address;
        this.uuid = filter.uuid;
        this.major = filter.major;
        this.minor = filter.minor;

    }

    public BeaconIdentifier(final String namespace, final String address, final String uuid, final Integer major, final Integer minor) {

        this.namespace = "com.privilin.sdk.monitor";
        this.address = "FALSE_DEVICE_ADDRESS";
        this.uuid = "FALSE_PROXIMITY_UUID";
        this.major = -1;
        this.minor = -1;

        // Null or empty strings and null numbers fall back to the defaults above. For example,
        // (null, "", "X", 5, null) yields the default namespace, the placeholder address, UUID
        // "X", major 5 and minor -1.
        if (namespace != null && !namespace.equals("")) {

            this.namespace = namespace;

        }

        if (address != null && !address.equals("")) {

            this.address = address;

        }

        if (uuid != null && !uuid.equals("")) {

            this.uuid = uuid;

        }

        if (major != null) {

            this.major = major;

        }

        if (minor != null) {

            this.minor = minor;

        }


    }

    public String getNamespace() {

        return namespace;

    }

    public String getAddress() {

        return address;

    }

    public String getUuid() {

        return uuid;

    }

    @Override
    protected Object clone() {

        // Goes through the defaulting constructor with major and minor autoboxed; the result
        // equals this object whenever its string fields are non-empty.
        BeaconIdentifier clone = new BeaconIdentifier(this.namespace,
                this.address,
                this.uuid,
                this.major,
                this.minor);

        return clone;
    }

    public int getMajor() {

        return major;

    }

    public int getMinor() {

        return minor;

    }

    @Override
    public boolean equals(Object obj) {

        boolean equals = true;

        BeaconIdentifier id = (BeaconIdentifier) obj;

        if (id == null) {

            return false;

        }

        // Null-aware string comparison: two nulls match, one null against a value does not, and
        // otherwise String.equals decides. The same pattern repeats for address and uuid.
        if ((id.getNamespace() != null || this.getNamespace() != null)
                && (id.getNamespace() == null || this.getNamespace() == null
                || !id.getNamespace().equals(this.getNamespace()))) {

            equals = false;

        }

        if ((id.getAddress() != null || this.getAddress() != null)
                && (id.getAddress() == null || this.getAddress() == null
                || !id.getAddress().equals(this.getAddress()))) {

            equals = false;

        }

        if ((id.getUuid() != null || this.getUuid() != null)
                && (id.getUuid() == null || this.getUuid() == null
                || !id.getUuid().equals(this.getUuid()))) {

            equals = false;

        }

        if (id.getMajor() != this.getMajor()) {

            equals = false;

        }

        // A minor mismatch returns at once, while the earlier checks only clear the flag and keep
        // going; both paths give false.
        if (id.getMinor() != this.getMinor()) {

            return false;

        }

        return equals;

    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, using the usual multiplier of 31.
        int result = namespace != null ? namespace.hashCode() : 0;
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + major;
        result = 31 * result + minor;
        return result;
    }
}
