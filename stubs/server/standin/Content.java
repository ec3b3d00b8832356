package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** The stand-in's starting content, read from content.xml beside it. */
public final class Content {
	final Element root;

	private Content(Element root) {
		this.root = root;
	}

	static Content load() {
		try {
			File file = new File("stubs/server/standin/content.xml");
			return new Content(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).getDocumentElement());
		} catch (Exception e) {
			throw new IllegalStateException("content.xml", e);
		}
	}

	/** The text of the first element of this name. */
	String text(String name) {
		return root.getElementsByTagName(name).item(0).getTextContent().trim();
	}

	/** Each element of this name as a map of its leaf children's names to their texts. */
	List<Map<String, String>> records(String name) {
		List<Map<String, String>> records = new ArrayList<Map<String, String>>();
		NodeList nodes = root.getElementsByTagName(name);
		for (int i = 0; i < nodes.getLength(); i++) {
			Map<String, String> record = new LinkedHashMap<String, String>();
			for (Node child = nodes.item(i).getFirstChild(); child != null; child = child.getNextSibling())
				if (child instanceof Element)
					record.put(child.getNodeName(), child.getTextContent().trim());
			records.add(record);
		}
		return records;
	}
}
