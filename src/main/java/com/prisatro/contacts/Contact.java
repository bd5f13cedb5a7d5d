/*
 * Plain data holder for one contact: name parts, phone numbers with a parallel array of type
 * codes, email addresses, a recommendation score, a picture hash, a modification time and two
 * flags, all public fields that callers read and set directly.
 */
package com.prisatro.contacts;

public class Contact {
  
  public Contact() {
    // Every name part starts as an empty string rather than null, while the arrays stay null until
    // assigned.
    this("", "", "", "", "", "");    
  }
  
  public Contact(String namePrefix, String firstName, String middleName, String lastName, String nameSuffix, String displayName) {
    this.namePrefix = namePrefix;
    this.firstName = firstName;
    this.middleName = middleName;
    this.lastName = lastName;
    this.nameSuffix = nameSuffix;
    this.displayName = displayName;
    // The score starts at 0 whichever constructor runs, since the no-argument one delegates here.
    this.recommendationScore = 0;
  }
  
  /**
   * The initializer runs once for either constructor, so every new contact starts at -1, not 0.
   */
  public long deviceContactId = -1;
  
  // The name of the contact.
  public String namePrefix;
  public String firstName;
  public String middleName;  
  public String lastName;
  public String nameSuffix;
  public String displayName;  
  
  public String[] subscriberNumbers;
  public int[]    phoneTypes;
  
  public long     recommendationScore;
  
  public String[] emailAddresses;
  
  public int      pictureHash;

  public long     lastModifiedTime;
  
  public boolean  bVisible;
  public boolean  nativeFavorite;
  
  
};
