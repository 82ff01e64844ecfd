/*
 * Checks that the data classes built from a seed compare by value. Each listed class is built
 * through its public seed constructor, twice per seed, and the two objects must be equal, while
 * the objects for seeds 1 and 2 must differ. Two generic types take an Integer seed instead of an
 * int. Two single tests cover the nullable and sizeable compact objects.
 */
package com.sytatro.qa.Data;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Constructor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** Objects built from an int seed are equal for equal seeds, and differ for another seed. */
class SeedObjectsTest
{
    /**
     * Every listed class needs a public constructor taking int; without one, getConstructor throws
     * and that case fails.
     */
    @ParameterizedTest
    @ValueSource( classes = { Employee.class, Order.class, AllDataTypes.class, AllPrimitiveTypes.class, AllReferenceTypes.class,
            SizeableObject.class, com.sytatro.qa.Data.Compact.AllTypes.class, com.sytatro.qa.Data.Compact.PrimitiveTypes.class,
            com.sytatro.qa.Data.Compact.ComplexTypes.class, com.sytatro.qa.Data.Compact.UnsignedTypes.class,
            com.sytatro.qa.Data.Compact.Attributes.AllTypes1.class, com.sytatro.qa.Data.Compact.Attributes.AllTypes2.class,
            com.sytatro.qa.Data.Compact.Attributes.AllTypes3.class, com.sytatro.qa.Data.Compact.Attributes.AllTypes4.class,
            com.sytatro.qa.Data.Compact.Attributes.AllTypes5.class, com.sytatro.qa.Data.Compact.Attributes.AllTypes6.class,
            com.sytatro.qa.Data.Compact.Attributes.AllTypes7.class, com.sytatro.qa.Data.Compact.Attributes.AllTypes8.class,
            com.sytatro.qa.Data.Compact.Attributes.HP.class, com.sytatro.qa.Data.Compact.Attributes.IAllTypes1.class,
            com.sytatro.qa.Data.Compact.Attributes.LapTop.class, com.sytatro.qa.Data.Compact.Attributes.SerializedHP.class,
            com.sytatro.qa.Data.Generics.GenericHolder.class } )
    void equalForEqualSeeds( Class<?> type ) throws Exception
    {
        Constructor<?> seeded = type.getConstructor( int.class );
        // Seeds 1, 2 and 7 are each built twice; only seeds 1 and 2 are also checked to give
        // different objects.
        for ( int seed : new int[] { 1, 2, 7 } )
            assertEquals( seeded.newInstance( seed ), seeded.newInstance( seed ), type.getSimpleName( ) + " seed " + seed );
        assertNotEquals( seeded.newInstance( 1 ), seeded.newInstance( 2 ), type.getSimpleName( ) );
    }

    @ParameterizedTest
    @ValueSource( classes = { com.sytatro.qa.Data.Generics.Attributes.GenericSerializedAllTypes.class,
            com.sytatro.qa.Data.Generics.Attributes.GenericNonSerializedAllTypes.class } )
    void genericAllTypesEqualForEqualSeeds( Class<?> type ) throws Exception
    {
        // getConstructor matches the exact parameter type, so these classes must declare an
        // Integer constructor, and an int one would not be found.
        Constructor<?> seeded = type.getConstructor( Integer.class );
        assertEquals( seeded.newInstance( 3 ), seeded.newInstance( 3 ), type.getSimpleName( ) );
        assertNotEquals( seeded.newInstance( 1 ), seeded.newInstance( 2 ), type.getSimpleName( ) );
    }

    @Test
    void nullableObjectsOfDifferentLengthsDiffer( )
    {
        // Objects holding "ab" and "abc" must not be equal.
        assertFalse( new com.sytatro.qa.Data.Compact.NullableObject( "ab" ).equals( new com.sytatro.qa.Data.Compact.NullableObject( "abc" ) ) );
    }

    @Test
    void compactSizeableObjectHoldsTheSizeGiven( )
    {
        // The size passed in becomes the length of the Data array, here 40000.
        assertEquals( 40000, new com.sytatro.qa.Data.Compact.SizeableObject( 40000 ).Data.length );
    }
}
