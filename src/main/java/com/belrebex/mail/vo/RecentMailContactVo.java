/*
 * Carries a recent mail contact's address, display name and modify time between the database
 * entity and the UI, converting in both directions; instances are equal by address and sort newest
 * first.
 */
package com.belrebex.mail.vo;

import com.belrebex.core.db.generator.RecentMailContact;

public class RecentMailContactVo implements Comparable<RecentMailContactVo>{
	
	private String address;
	private String personal;
	private Long modifytime;

	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPersonal() {
		return personal;
	}
	public void setPersonal(String personal) {
		this.personal = personal;
	}
	
	
	public Long getModifytime() {
		return modifytime;
	}
	public void setModifytime(Long modifytime) {
		this.modifytime = modifytime;
	}
	
	public void setRecentMailContactFromDb(RecentMailContact recentMailContact){
		
		// Entity email, name and last contact time map onto address, personal and modify time, and
		// getRecentMailContactFromDb maps them back.
		this.address = recentMailContact.getEmail();
		this.personal = recentMailContact.getName();
		this.modifytime = recentMailContact.getLastContactTime();
	
	}
	
	public RecentMailContact getRecentMailContactFromDb(){
		
		RecentMailContact recentMailContact = new RecentMailContact();
		
		recentMailContact.setEmail(this.address);
		recentMailContact.setName(this.personal);
		recentMailContact.setLastContactTime(this.modifytime);

		return recentMailContact;
		
	}
	@Override
	public boolean equals(Object otherRecentMailContact) {
		  boolean result = false;
		  if (otherRecentMailContact != null) {
			  RecentMailContactVo other = (RecentMailContactVo) otherRecentMailContact;
		      // Equality looks only at the address, which matches hashCode, so two entries with
		      // different names but one address count as the same contact.
		      result = (this.address.equals(other.address));
		  }
		  return result;
	}
	@Override
	public int hashCode() {
		return address == null ? 0 : address.hashCode();
	}
	@Override
	public int compareTo(RecentMailContactVo another) {
		// A larger modify time sorts first, which gives descending order: 200 comes before 100.
		if(this.modifytime > another.modifytime){
			return -1;
		}else if(this.modifytime < another.modifytime){
			return 1;
		}
		return 0;
	}

	
	
}
