/*
 * The declaration order matters because PriorityCodec maps stored ints to these values by ordinal.
 */
package codec;

public enum Priority { DEFAULT, VERY_LOW, HIGHEST }
