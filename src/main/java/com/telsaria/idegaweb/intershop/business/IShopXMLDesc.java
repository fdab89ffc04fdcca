/*
 * Reads the bundle's idegadesc.xml and turns its four sections (templates, iterators, tag names
 * and template contexts) into lookup tables and sorted name lists for the query methods. The
 * constructor resolves the file path and calls parseFile, which builds the tables from the parsed
 * root. Each build method replaces its fields with new collections. Tag, iterator and context tag
 * names are stored with a leading "#", so lookups must pass the prefixed form. Template properties
 * are keyed by class plus id, permissions by class alone, and contexts by class plus an optional
 * name.
 */
package com.telsaria.idegaweb.intershop.business;

import com.idega.idegaweb.IWApplicationContext;
import com.idega.idegaweb.IWBundle;
import com.idega.xml.XMLAttribute;
import com.idega.xml.XMLDocument;
import com.idega.xml.XMLElement;
import com.idega.xml.XMLParser;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class IShopXMLDesc {
	
	public final static String ATTRIBUTE_NAME="ishopxml";
	
	/**
	 * Tag properties keyed by prefixed tag name, for example "#URL_Home", filled by
	 * MakeTagNamesTable.
	 */
	protected Hashtable _hTagNames = null;
	protected Hashtable _hIterators = null;
	/**
	 * Keyed by context class followed directly by its optional name attribute; each value is a
	 * sorted Vector of prefixed tag names.
	 */
	protected Hashtable _hTemplateContexts = null;
	/**
	 * Keyed by template class only, so every id of one class shares the permissions of the first
	 * entry read for that class.
	 */
	protected Hashtable _hTemplatePermissions = null;
	/**
	 * Keyed by class + "_" + id; the values are the package-level TemplateProps, not the nested
	 * class of the same name.
	 */
	protected Hashtable _hTemplateProps = null;

	/**
	 * These three lists are sorted once after parsing and handed out as Enumerations by the
	 * getAvailable...Tags methods.
	 */
	protected Vector _vFormTags_sorted = null;
	protected Vector _vUrlTags_sorted = null;
	protected Vector _vIterators_sorted = null;
	
	public final static int ITERATORS = 1;
	public final static int FORMTAGS = 2;
	public final static int URLTAGS = 3;
	public final static int ALLTAGSINTEMPLATE = 4;

	
	//XML tags
	protected final static String TYPE_TEMPLATES= "templates";
	protected final static String TYPE_ITERATORS="iterators";
	protected final static String TYPE_TAGNAMES="tagnames";
	protected final static String TYPE_TEMPLATECONTEXTS ="template-contexts";
	protected final static String TYPE_NAME="name";
	protected final static String TYPE_ID="id";
	protected final static String TYPE_DESCRIPTION="description";
	protected final static String TYPE_EXAMPLE="example";
	protected final static String TYPE_TEMPLATECLASS="templateclass";
	protected final static String TYPE_TEMPLATEID="templateid";
	protected final static String TYPE_CLASS="class";
	protected final static String TYPE_CLASSNAME="classname";
	protected final static String TYPE_PERMISSIONS="permissions";
	protected final static String TYPE_CREATE="create";
	protected final static String TYPE_DELETE="delete";
	protected final static String TYPE_MODIFY="modify";
	
	protected final static String EXAMPLE_TEXT_NOT_FOUND="Example text not found";
	protected final static String DESCRIPTION_TEXT_NOT_FOUND="Description text not found";
	protected final static String TAGPREFIX="#";
	
	

	/**
	 * Holds one tag's id, description and example text as read from its tagnames entry.
	 */
	private class TagNameProps {
	
		public TagNameProps(String id,String descr,String exmpl) {
			this.id = id;
			this.description = descr;
			this.example = exmpl;
		}
		
		public String id;
		public String description;
		public String example;
	}

	

	
	private class TemplateProps {
		
		public TemplateProps(String cl,String n,String templateid,String coursecachmanagerclass) {
			this.templateclass = cl;  
			this.description = n;
			this.id = templateid;
			this.cacahemanagerclassname = coursecachmanagerclass;
		}
		
		public String templateclass;  
		public String description;
		public String id;
		public String cacahemanagerclassname;
	}
	

	private class IteratorProps {
		
		public IteratorProps(String description,String templateclass,String templateid) {
			this.description = description;
			this.templateclass = templateclass;
			this.templateid = templateid;
		}
		
		public String description;
		public String templateclass;  
		public String templateid;
	}
	
	private class TemplatePermission {
		
		public TemplatePermission(boolean create,boolean delete,boolean modify) {
			this.canCreate = create;  
			this.canDelete = delete;  
			this.canModify = modify;  
		}
		
		public boolean canCreate = false;  
		public boolean canDelete = false;  
		public boolean canModify = false;  
	}
	
	public IShopXMLDesc(IWApplicationContext iwac) throws Exception {
		this(iwac.getApplication().getBundle("com.telsaria.idegaweb.intershop"));
	}
	
	/**
	 * Throws when the bundle has no properties path; with a null bundle it reads a fixed
	 * development path instead.
	 */
	public IShopXMLDesc(IWBundle _iwb) throws Exception {
	 	String filename = "idegadesc.xml";
		String path;
		if (_iwb != null) {
			
			path = _iwb.getPropertiesRealPath();
			if (path == null) {
				throw new Exception("Unable to find properties file '"+filename+"'");
			}
 			
			String seperator = File.separator;
			StringBuffer buffer = new StringBuffer(path);
			// A separator is added only when missing, so a properties path with or without a
			// trailing separator resolves to the same idegadesc.xml.
			if (!path.endsWith(seperator))
				buffer.append(seperator);
			buffer.append(filename);
			path = buffer.toString();
	
		} else {
			
			//debug only
			path = "C:\\forrit\\java\\IdegaWeb\\tomcat2\\webapps\\ROOT\\idegaweb\\bundles\\com.telsaria.idegaweb.intershop.bundle\\properties\\idegadesc.xml";
			
		}
		File f = new File(path);
		parseFile(f);
		
	}
	
	public void parseFile(File f) throws Exception {
		
		// Any parse error, and any exception from the table builders, propagates to the
		// constructor's caller.
		XMLParser _parser = new XMLParser(false);
		XMLDocument dom = _parser.parse(f);
		XMLElement rootElement = dom.getRootElement();

		// Each builder reads only its own child section of the root, so their order does not
		// change the result.
		MakeTemplatesTable(rootElement);
		MakeIteratorsTable(rootElement);
		MakeTagNamesTable(rootElement);
		MakeTemplateContextTables(rootElement);
	}

	/**
	 * Returns false and leaves both template tables unchanged only when the section has no child
	 * list; otherwise both tables are rebuilt from scratch.
	 */
	protected boolean MakeTemplatesTable(XMLElement rootElement) {
	
		XMLElement xmlElmTemplates = rootElement.getChild(TYPE_TEMPLATES);
		java.util.List l = xmlElmTemplates.getChildren();
		if (l != null) {
			_hTemplatePermissions = new Hashtable();
			_hTemplateProps = new Hashtable();
			Iterator i = l.iterator();
			while (i.hasNext()) {
				XMLElement e = (XMLElement) i.next();
				XMLElement perme = e.getChild(TYPE_PERMISSIONS);

				String key = e.getChild(TYPE_CLASS).getText().trim();
				// The first entry for a class wins: later entries of the same class do not change
				// its permissions.
				if (!_hTemplatePermissions.containsKey(key)) {
					// Matching is exact after trimming, so "True" or "yes" gives false.
					TemplatePermission ttp = new TemplatePermission( 	perme.getChild(TYPE_CREATE).getText().trim().equals("true"),
																													perme.getChild(TYPE_DELETE).getText().trim().equals("true"),
																													perme.getChild(TYPE_MODIFY).getText().trim().equals("true")
															  											);
					_hTemplatePermissions.put(key,ttp);
				}
				
				// Turns the class key into the props key; for example, class "Course" and id "2"
				// give "Course_2". A repeated pair keeps its first entry.
				key += "_"+e.getChild(TYPE_ID).getText().trim();
				if (!_hTemplateProps.containsKey(key)) {
					com.telsaria.idegaweb.intershop.business.TemplateProps tp = new com.telsaria.idegaweb.intershop.business.TemplateProps(	e.getChild(TYPE_CLASS).getText().trim(),
					 																							e.getChild(TYPE_NAME).getText().trim(),
					 																							e.getChild(TYPE_ID).getText().trim(),
					 																							e.getChild(TYPE_CLASSNAME).getText().trim()
					 																		  );
					_hTemplateProps.put(key,tp);
				}

			}
 			return true;
		} else
			return false;
	}	
	
	protected boolean MakeTagNamesTable(XMLElement rootElement) {

		XMLElement xmlElmTagNames = rootElement.getChild(TYPE_TAGNAMES);
		java.util.List l = xmlElmTagNames.getChildren();
		if (l != null) {
			_hTagNames = new Hashtable(100);
			_vFormTags_sorted = new Vector(4);
			_vUrlTags_sorted = new Vector(20);
			Iterator i = l.iterator();
			while (i.hasNext()) {
				XMLElement e = (XMLElement) i.next();
				TagNameProps tgp = new TagNameProps(	e.getChild(TYPE_ID).getText().trim(),
				 																e.getChild(TYPE_DESCRIPTION).getText().trim(),
				 																e.getChild(TYPE_EXAMPLE).getText().trim()
				 															 );
				// The "#" prefix is added here. A name "URL_Home" is stored as "#URL_Home" and
				// goes to the URL list; names starting with FormTag or SearchFormTag go to the
				// form list.
				String name = TAGPREFIX+e.getChild(TYPE_NAME).getText().trim();

				// Url and form tags are also kept in sorted lists.

				if (name.startsWith(TAGPREFIX+"URL_"))
					_vUrlTags_sorted.addElement(name);
				else if (name.startsWith(TAGPREFIX+"FormTag"))
					_vFormTags_sorted.addElement(name);
				else if (name.startsWith(TAGPREFIX+"SearchFormTag"))
					_vFormTags_sorted.addElement(name);
				
				
				// Every tag enters the table whichever list it joined; a repeated name replaces
				// the earlier properties here but is listed twice.
				_hTagNames.put(name,tgp);
			}

			// Sorting after the loop gives alphabetical lists whatever the XML order.
			SortArray(_vUrlTags_sorted);
			SortArray(_vFormTags_sorted);
			
 			return true;
		} else
			return false;
			
	
	}
	
	
	protected boolean MakeIteratorsTable(XMLElement rootElement) {
	
		XMLElement xmlElmIterators = rootElement.getChild(TYPE_ITERATORS);
		java.util.List l = xmlElmIterators.getChildren();
		if (l != null) {
			_hIterators = new Hashtable();
			_vIterators_sorted = new Vector();
			Iterator i = l.iterator();
			while (i.hasNext()) {
				XMLElement e = (XMLElement) i.next();
				IteratorProps itp = new IteratorProps(	e.getChild(TYPE_DESCRIPTION).getText().trim(),
					  											e.getChild(TYPE_TEMPLATECLASS).getText().trim(),
					  											e.getChild(TYPE_TEMPLATEID).getText().trim()
					  										);
				
				// Iterators are named by their id element rather than a name element, again with
				// the "#" prefix.
				String name = TAGPREFIX+e.getChild(TYPE_ID).getText().trim();
				_hIterators.put(name,itp);

				_vIterators_sorted.addElement(name);

			}
 			SortArray(_vIterators_sorted);
 			
			return true;
		} else
			return false;
	}

	protected boolean MakeTemplateContextTables(XMLElement rootElement) {

		XMLElement xmlElmTemplateContexts = rootElement.getChild(TYPE_TEMPLATECONTEXTS );
		java.util.List l = xmlElmTemplateContexts.getChildren();
		if (l != null) {
			// value is Vector with String names
			_hTemplateContexts = new Hashtable();
			Iterator i = l.iterator();
			while (i.hasNext()) {
				XMLElement e = (XMLElement) i.next();
				// Class and name are joined with no separator: class "Course" with name "List"
				// gives "CourseList", and without a name attribute the key is just "Course". A
				// repeated key replaces the earlier Vector.
				String key = e.getAttribute(TYPE_CLASS).getValue();
				XMLAttribute attrName = e.getAttribute(TYPE_NAME);
				if (attrName != null)
					key += attrName.getValue();
				Vector v = new Vector(100);
				java.util.List sublist = e.getChildren();
				// A context with no child list still stores an empty Vector, so
				// tagNameExistsInTemplate treats it as an existing template.
				if (sublist != null) {
					Iterator subit = sublist.iterator();
					while (subit.hasNext()) {
						XMLElement sube = (XMLElement) subit.next();
						
						String n = TAGPREFIX+sube.getChild(TYPE_NAME).getText().trim();
						v.addElement(n);
					
					}
										
					SortArray(v);
					
				}
				_hTemplateContexts.put(key,v);
			}
 			return true;
		} else
			return false;
		
	}

	
	/**
	 * Sorts in place by copying out, sorting the copy and refilling, so existing references to the
	 * Vector see the new order. Elements must be Strings because StringSorter casts them.
	 */
	protected void SortArray(Vector v) {
		Object[] obarr = v.toArray(); 
		StringSorter.sort(obarr);
		v.clear();
		int n=0;
		while ((obarr.length)>n) {
			v.addElement(obarr[n]);
			n++;
		}
	}
	
	public String getTagNameExample(String tagName) {
		// Names without the "#" prefix get the fallback text before any lookup, so callers must
		// pass "#URL_Home", not "URL_Home".
		if (!tagName.startsWith(TAGPREFIX)) return EXAMPLE_TEXT_NOT_FOUND;
		TagNameProps tgp = (TagNameProps)_hTagNames.get(tagName);
		if (tgp == null) return EXAMPLE_TEXT_NOT_FOUND;
		return tgp.example;
	}
	
	
	/**
	 * Same prefix rule and fallback as getTagNameExample, returning the description text.
	 */
	public String getTagNameDescription(String tagName) {
		if (!tagName.startsWith(TAGPREFIX)) return DESCRIPTION_TEXT_NOT_FOUND;
		TagNameProps tgp = (TagNameProps)_hTagNames.get(tagName);
		if (tgp == null) return DESCRIPTION_TEXT_NOT_FOUND;
		return tgp.description;
	}
	
	/**
	 * The template argument is a context key as built in MakeTemplateContextTables; the lookup and
	 * its outcome are printed on every call.
	 */
	public boolean tagNameExistsInTemplate(String tag,String template) {
		if (!tag.startsWith(TAGPREFIX)) return false;
		Vector v = (Vector)_hTemplateContexts.get(template);
		if (v == null) {
			System.out.println("Intershop-template "+template+" does not exists");
			return false;
		} else
			System.out.println("Intershop-template "+template+" does exists");
		// Vector.contains scans linearly with String equality, so case and the "#" prefix must
		// match exactly.
		boolean b = v.contains(tag);
		if (b)
			System.out.println("tag '"+tag+"' existed");
		else
			System.out.println("tag '"+tag+"' did not exist");
		return b;
	}

	
	/**
	 * Looks up by template class alone; an unknown class prints a warning and returns false.
	 */
	public boolean hasCreatePermissions(String template) {
		TemplatePermission tp = (TemplatePermission)_hTemplatePermissions.get(template);
		if (tp != null)
			return tp.canCreate;
		else {
			System.out.println("INTERSHOP XML WARNING: template persmissions for '"+template+"' not found");
			return false;
		}		

	}

	/**
	 * Same lookup and fallback as hasCreatePermissions, reading the delete flag.
	 */
	public boolean hasDeletePermissions(String template) {
		TemplatePermission tp = (TemplatePermission)_hTemplatePermissions.get(template);
		if (tp != null)
			return tp.canDelete;
		else {
			System.out.println("INTERSHOP XML WARNING: template persmissions for '"+template+"' not found");
			return false;
		}		
	}

	/**
	 * Same lookup and fallback as hasCreatePermissions, reading the modify flag.
	 */
	public boolean hasModifyPermissions(String template) {
		TemplatePermission tp = (TemplatePermission)_hTemplatePermissions.get(template);
		if (tp != null)
			return tp.canModify;
		else {
			System.out.println("INTERSHOP XML WARNING: template persmissions for '"+template+"' not found");
			return false;
		}		
	}
	
	
	/**
	 * Vector.elements walks the stored Vector itself, not a copy.
	 */
	public Enumeration getAvailableIteratorsTags() {
		return _vIterators_sorted.elements();
	}

	public Enumeration getAvailableFormTags() {
		return _vFormTags_sorted.elements();
	}

	public Enumeration getAvailableUrlTags() {
		return _vUrlTags_sorted.elements();
	}
	
	/**
	 * Returns null, not an empty Enumeration, when no context has that key.
	 */
	public Enumeration getAvailableTags(String template) {
		Vector v_sorted = (Vector)_hTemplateContexts.get(template);
		if (v_sorted != null)
			return v_sorted.elements();
		else
			return null;
	}
	
	/**
	 * Returns the internal table itself. Its values are the package's public TemplateProps.
	 */
	public java.util.Hashtable getAvailableTemplates() {
		return _hTemplateProps;
	}

	
	/**
	 * Keys come in Hashtable order, not sorted; each class appears once because permissions are
	 * stored per class.
	 */
	public java.util.Enumeration getAvailableTemplateClasses() {
			return _hTemplatePermissions.keys();
	}
	
	
	/**
	 * With a null bundle the constructor reads the fixed development path; each template class is
	 * then printed.
	 */
	public static void main(String[] args) {
		try {
			
			IWBundle b = null;
			IShopXMLDesc isd = new IShopXMLDesc(b);
			
			Enumeration e =  isd.getAvailableTemplateClasses();
			while (e.hasMoreElements()) {
				System.out.println((String) e.nextElement());
			}
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
