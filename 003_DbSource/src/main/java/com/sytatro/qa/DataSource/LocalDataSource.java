package com.sytatro.qa.DataSource;

/**
 * Test data kept in memory: fixed name lists for tags, groups and sub groups, and the 002_Data
 * objects built from an int seed.
 */
public class LocalDataSource {

	private static final String[] _firstNames = { "James", "Mary", "Robert", "Patricia", "John",
			"Jennifer", "Michael", "Linda", "David", "Elizabeth" };

	private static final String[] _countryNames = { "Pakistan", "United States", "United Kingdom",
			"Germany", "France", "Canada", "Brazil", "Japan", "Australia", "Italy" };

	private static final String[] _categoryNames = { "Beverages", "Condiments", "Confections",
			"Dairy Products", "Grains/Cereals", "Meat/Poultry", "Produce", "Seafood" };

	private static final String[] _policeCodes = { "10-1", "10-2", "10-3", "10-4", "10-5", "10-6",
			"10-7", "10-8", "10-9", "10-10" };

	public static String[] getFirstNames() {
		return _firstNames;
	}

	public static String[] getCountryNames() {
		return _countryNames;
	}

	public static String[] getCategoryNames() {
		return _categoryNames;
	}

	public static String[] getPoliceCodes() {
		return _policeCodes;
	}

	/**
	 * Builds the object of the named class from index by its public int constructor, so equal
	 * indexes give equal objects. A class without one throws IllegalArgumentException.
	 */
	public static Object LoadObject(String typeName, int index) {
		try {
			return Class.forName(typeName).getConstructor(int.class).newInstance(index);
		}
		catch (ReflectiveOperationException exp) {
			throw new IllegalArgumentException("Cannot build " + typeName + " from index " + index + ": " + exp, exp);
		}
	}
}
