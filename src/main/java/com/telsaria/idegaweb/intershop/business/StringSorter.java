/*
 * Sorts an array of Strings in place into ascending natural order with a recursive middle-pivot
 * quicksort, skipping the work when the array is already in order.
 */
package com.telsaria.idegaweb.intershop.business;

public class StringSorter {

       
   public static void sort(Object[] a) {
			// An empty or one-element array counts as sorted, so the range sort never gets to =
			// -1.
			if (!alreadySorted(a))
					sort(a, 0, a.length-1);
	}

	static void sort(Object[] a, int from, int to) {
		int i = from, j = to;
		String center = (String) a[ (from + to) / 2 ];
		do {
			while ( i < to && ((Comparable)center).compareTo(a[i])>0 ) i++;
			while ( j > from && ((Comparable)center).compareTo(a[j])<0 ) j--;
			if (i < j) {
				String temp = (String)a[i]; a[i] = a[j]; a[j] = temp;
			}
			if (i <= j) {
				i++; j--;
			}
		} while ( i <= j );
		if (from < j) sort(a, from, j);
		if (i < to) sort(a, i, to);
	}

	static boolean alreadySorted(Object[] a) {
		for (int i = 1; i < a.length; i++)
			if (((Comparable)(String)a[i]).compareTo(a[i-1]) < 0) return false;
		return true;
	}
}
