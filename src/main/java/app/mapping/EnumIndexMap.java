/*
 * Gives each EnumNames ordinal a case number from 1 to 8; for example ordinal 6 maps to 3.
 * Unassigned ordinals hold 0, and fewer than eight constants makes the static initializer throw.
 */
package app.mapping;

import util.enums.EnumNames;

// Таблица соответствия порядковых номеров EnumNames веткам switch
public abstract class EnumIndexMap {
   public static final int[] ordinalMap;

   static {
      ordinalMap = new int[EnumNames.values().length];
      ordinalMap[0] = 1;
      ordinalMap[1] = 2;
      ordinalMap[6] = 3;
      ordinalMap[2] = 4;
      ordinalMap[3] = 5;
      ordinalMap[4] = 6;
      ordinalMap[5] = 7;
      ordinalMap[7] = 8;
   }
}
