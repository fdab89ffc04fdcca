package com.telsaria.idegaweb.intershop.business;

/**
 * A mutable holder. The constructor takes class, name, id, then classname, which is not the field
 * order. IShopXMLDesc keeps its templates as this class.
 */
public class TemplateProps {
	
	private String strClass;
	private String strClassName;
	private String strName;
	private String strId;
	
	
	public TemplateProps(String c, String n, String i, String cn){
		strClass = c;
		strName = n;
		strId = i;
		strClassName = cn;
	}
	
	/**
	 * Returns the strClass.
	 * @return String
	 */
	public String getStrClass() {
		return strClass;
	}

	/**
	 * Returns the strName.
	 * @return String
	 */
	public String getName() {
		return strName;
	}

	/**
	 * Returns the strId.
	 * @return String
	 */
	public String getId() {
		return strId;
	}

	/**
	 * Sets the strClass.
	 * @param aStrClass The strClass to set
	 */
	public void setStrClass(String aStrClass) {
		strClass = aStrClass;
	}

	/**
	 * Sets the strName.
	 * @param aStrName The strName to set
	 */
	public void setName(String aStrName) {
		strName = aStrName;
	}

	/**
	 * Sets the strId.
	 * @param aStrId The strId to set
	 */
	public void setId(String aStrId) {
		strId = aStrId;
	}

	/**
	 * Returns the strClassName.
	 * @return String
	 */
	public String getClassName() {
		return strClassName;
	}

	/**
	 * Sets the strClassName.
	 * @param aStrClassName The strClassName to set
	 */
	public void setClassName(String aStrClassName) {
		strClassName = aStrClassName;
	}

}
