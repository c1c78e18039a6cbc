/*
 * Holds a certificate's subject attributes, serial number and validity as plain strings in a
 * mutable bean filled through setters. Only the common name, organization and the two validity
 * strings can be read back; the rest appear only in toString, which joins every field into one
 * line.
 */
package org.ellalor.apitamoclient.dto;

/**
 * Subject attributes and validity of a key store certificate.
 */
public class CertDTO {

	private String commonName;
	private String organizationalUnit;
	private String organization;
	private String locality;
	private String state;
	private String countryName;
	private String serialnumber;
	private String validFrom;
	private String validTo;

	public String getCommonName() {
		return commonName;
	}

	public void setCommonName(String commonName) {
		this.commonName = commonName;
	}

	public void setOrganizationalUnit(String organizationalUnit) {
		this.organizationalUnit = organizationalUnit;
	}

	public String getOrganization() {
		return organization;
	}

	public void setOrganization(String organization) {
		this.organization = organization;
	}

	public void setLocality(String locality) {
		this.locality = locality;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}

	public void setSerialnumber(String serialnumber) {
		this.serialnumber = serialnumber;
	}

	public String getValidFrom() {
		return validFrom;
	}

	public void setValidFrom(String validFrom) {
		this.validFrom = validFrom;
	}

	public String getValidTo() {
		return validTo;
	}

	public void setValidTo(String validTo) {
		this.validTo = validTo;
	}

	@Override
	public String toString() {
		// An unset field prints as "null". For example, a bean with only commonName set to "A"
		// gives "CN=A, OU=null, O=null, L=null, S=null, C=null, SERIALNUMBER=null (null-null)".
		return "CN=" + commonName + ", OU=" + organizationalUnit + ", O=" + organization + ", L=" + locality
				+ ", S=" + state + ", C=" + countryName + ", SERIALNUMBER=" + serialnumber + " (" + validFrom + "-"
				+ validTo + ")";
	}
}
