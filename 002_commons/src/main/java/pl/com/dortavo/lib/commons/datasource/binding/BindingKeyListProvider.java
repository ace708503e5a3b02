/*
 * Turns a dotted binding string into an ordered list of lookup keys. getKeyList picks a parser by
 * the text before the first dot and strips that prefix when it names a registered parser;
 * otherwise the whole string goes to the template parser. Each parser first lists the string and
 * every suffix after a dot. The field and view parsers then append keys read from the
 * MetaDataSource and throw BindingKeyListProviderException on a malformed binding.
 */
package pl.com.dortavo.lib.commons.datasource.binding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.com.dortavo.lib.commons.datasource.MetaDataSource;
import pl.com.dortavo.lib.commons.datasource.dataset.def.DataSetDef;
import pl.com.dortavo.lib.commons.datasource.dataset.field.def.FieldDef;

public class BindingKeyListProvider {
	
	public static final String BINDING_DEFAULT = "template";
	public static final String BINDING_FIELD = "field";
	public static final String BINDING_VIEW = "view";
	
	private Map<String, BindingParser> parserMap;
	
	
	/**
	 * Example: "field.kontrah.nazwa" selects the field parser, becomes "kontrah.nazwa" and yields
	 * ["kontrah.nazwa", "nazwa"] plus the field's domain name and lower-cased type when they are
	 * defined; "kontrah.nazwa" has no registered prefix and yields ["kontrah.nazwa", "nazwa"].
	 */
	public List<String> getKeyList (String binding, MetaDataSource mds){
		String prefix;
		String[] patterns;
		
		BindingParser parser = null;
		if (binding == null) 
			return null;	
		
		patterns = binding.split("\\.");
		
		// split drops trailing empty strings, so only a binding made of dots alone gives no parts;
		// an empty string still gives one empty part.
		if (patterns.length == 0) 
			throw new BindingKeyListProviderException("Unsupported binding format: " + binding);
		
		prefix = patterns[0];
		
		parser = getParserMap().get(prefix);
		// replace removes every occurrence of the prefix followed by a dot, not only the leading
		// one.
		if (parser != null)
			binding = binding.replace(prefix + ".", "");
		
		if (parser == null)
			parser = getParserMap().get(BINDING_DEFAULT);
		
		return parser.parse(binding, mds);
	}
	
	/**
	 * Built on first use and protected so a subclass can supply another map; the "template" entry
	 * is also the fallback in getKeyList.
	 */
	protected Map<String, BindingParser> getParserMap() {
		if (parserMap == null) {
			parserMap = new HashMap<String, BindingParser>();
			parserMap.put(BINDING_DEFAULT, new DefaultTemplateParser());
			parserMap.put(BINDING_FIELD, new FieldParser());
			parserMap.put(BINDING_VIEW, new ViewParser());
		}
		return parserMap;
	}

	private interface BindingParser{
		public List<String> parse(String binding, MetaDataSource mds);
	}
	
	private class DefaultTemplateParser implements BindingParser{
		public List<String> parse(String binding, MetaDataSource mds){
			if (binding == null)
				return null;
			
			String tmp = binding;
			int index;
			List<String> list = new ArrayList<String>();
			
			// For "a.b.c" the loop adds "a.b.c", then "b.c", then "c"; a string without dots gives
			// a one-element list.
			do{
				index = tmp.indexOf(".");
				list.add(tmp);
				if (index != -1){
					tmp = tmp.substring(index+1,tmp.length());
				}else
					tmp = null;
			}while(tmp != null);
			
			return list;
		}
	}
	
	private class FieldParser extends DefaultTemplateParser {
		public List<String> parse(String binding, MetaDataSource mds){
			List<String> list = super.parse(binding, mds);
			if (list == null || mds == null)
				return list;
			// Checked only when a MetaDataSource is given; after the prefix is stripped, the
			// binding must be exactly dataset.fieldName.
			String[] tmp = binding.split("\\.");
			if (tmp.length != 2)
				throw new BindingKeyListProviderException("Wrong field binding format: " +
						BINDING_FIELD + "." + binding + ". " +
						"Correct format for fields: " +
						BINDING_FIELD + ".dataset.fieldName " +
						"Example: " + BINDING_FIELD + ".kontrah.nazwa");
			FieldDef fd = mds.getFieldDef(tmp[0], tmp[1]);
			if (fd != null){
				if (fd.getDomainName() != null) 
					list.add(fd.getDomainName());
				if (fd.getType() != null) 
					list.add(fd.getType().toString().toLowerCase());
			}
			return list;
		}
	}
	
	private class ViewParser extends DefaultTemplateParser {
		public List<String> parse(String binding, MetaDataSource mds){
			List<String> list = super.parse(binding, mds);
			if (list == null || mds == null)
				return list;
			//view field to nazwa DataSetu
			if (binding.indexOf(".") != -1)
				throw new BindingKeyListProviderException("Wrong view binding format: " +
						binding + ". " +
						"Correct format for views: " +
						BINDING_VIEW + "." +
						"dataset " +
						"Example: " + BINDING_VIEW + "." + "kontrah");
			// The whole binding is taken as the data set name, which is why a dot in it was
			// rejected above.
			DataSetDef dsd = mds.getDataSetDef(binding);
			if (dsd != null && dsd.getName() != null)
				list.add(dsd.getName());
			return list;
		}
	}

}
