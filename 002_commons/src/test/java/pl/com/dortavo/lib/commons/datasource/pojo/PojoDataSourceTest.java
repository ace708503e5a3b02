/*
 * Checks that PojoDataSource turns an object whose class carries @DataSet into a named data set.
 * Each @Field member becomes one field, in declaration order. With the no-argument constructor,
 * writes to a field go straight into the object, and verify() reports required fields left null.
 * With false, values move between the fields and the object only when updatePojoValues or
 * updateFieldsValues is called. Value lists come from @FieldValues or from an enum field type.
 */
package pl.com.dortavo.lib.commons.datasource.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pl.com.dortavo.lib.commons.datasource.dataset.field.ValuesProvider;
import pl.com.dortavo.lib.commons.datasource.dataset.validation.ValidationStatus;

/**
 * Pola obiektu POJO czytane, sprawdzane i zapisywane z powrotem.
 */
public class PojoDataSourceTest {

	enum Status { NOWY, AKTYWNY }

	@DataSet(name = "osoba")
	static class Osoba {
		@Field(required = true, label = "Imię")
		String imie = "Jan";
		@Field
		String nazwisko;
		@Field
		@FieldValues(values = {"A", "B"})
		String grupa;
		@Field
		Status status;
		int pomocnicze;
	}

	@Test
	public void fieldsReadValidatedAndWrittenBack() {
		Osoba osoba = new Osoba();
		PojoDataSource source = new PojoDataSource();
		source.addPojo(osoba);
		pl.com.dortavo.lib.commons.datasource.dataset.DataSet set = source.getDataSet("osoba");

		List<String> names = new ArrayList<String>();
		for (pl.com.dortavo.lib.commons.datasource.dataset.field.Field f : set.getFields()) {
			names.add(f.getName());
		}
		assertEquals(Arrays.asList("imie", "nazwisko", "grupa", "status"), names);
		assertEquals(4, source.getDataSetDef("osoba").getFieldDefList().size());
		assertEquals("Imię", source.getFieldDef("osoba", "imie").getLabel());
		assertEquals("Jan", set.getField("imie").getValue());
		assertEquals(ValidationStatus.VALIDATION_OK, source.verify());

		// In the default mode the null reaches osoba.imie at once. Because imie is required, the
		// next verify() fails and names imie in the first validation info.
		set.getField("imie").setValue(null);
		assertNull(osoba.imie);
		assertEquals(ValidationStatus.VALIDATION_ERROR, source.verify());
		assertEquals("imie", set.getField("imie").getValidationResult().getValidationsInfo().get(0).getFieldName());

		set.getField("imie").setValue("Anna");
		assertEquals("Anna", osoba.imie);
		assertEquals(ValidationStatus.VALIDATION_OK, source.verify());
	}

	@Test
	public void manualUpdateValueListsAndPojoWithoutDataSet() {
		Osoba osoba = new Osoba();
		PojoDataSource source = new PojoDataSource(false);
		source.addPojo(osoba);
		// An object whose class has no @DataSet adds no data set, so the count stays 1.
		source.addPojo(new Object());
		assertEquals(1, source.getDataSets().size());

		PojoField imie = source.getPojoField("osoba", "imie");
		imie.setValue("Anna");
		assertEquals("Jan", osoba.imie);
		source.updatePojoValues();
		assertEquals("Anna", osoba.imie);
		osoba.nazwisko = "Nowak";
		source.updateFieldsValues();
		assertEquals("Nowak", source.getPojoField("osoba", "nazwisko").getValue());

		ValuesProvider grupy = source.getPojoField("osoba", "grupa").getAcceptableValuesProvider();
		assertEquals(2, grupy.getSize());
		assertEquals("B", grupy.getValueAt(1));
		// For an enum field the provider lists the constants in declaration order, so index 1 is
		// AKTYWNY.
		assertEquals(Status.AKTYWNY, source.getPojoField("osoba", "status").getAcceptableValuesProvider().getValueAt(1));
		// A field with neither @FieldValues nor an enum type has no provider.
		assertNull(source.getPojoField("osoba", "nazwisko").getAcceptableValuesProvider());
	}
}
