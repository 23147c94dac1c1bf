package br.net.ixbelix.rockframework.document;

/**
 * Image formats; each name is the format name ImageIO writes.
 */
public enum ImageType {
	BMP("bmp"), GIF("gif"), JPEG("jpeg"), PNG("png");

	private String	name;

	private ImageType(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

}
