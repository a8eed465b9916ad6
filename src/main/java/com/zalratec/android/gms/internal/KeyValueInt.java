/*
 * Holds two int32 fields, key as field 1 and value as field 2, as a message built on ProtoMessage.
 * mergeFrom reads tags until the end or an unstorable field. writeTo emits both fields and then
 * any stored unknown fields, and computeSerializedSize adds the same two fields to the superclass
 * size. equals and hashCode compare key, value and unknown fields, treating a null and an empty
 * unknown-field set alike.
 */
package com.zalratec.android.gms.internal;

import java.io.IOException;

public final class KeyValueInt extends ProtoMessage<KeyValueInt>
{
	private static volatile KeyValueInt[] emptyArrayCache;
	public int key;
	public int value;

	public KeyValueInt()
	{
		key = 0;
		value = 0;
		unknownFieldData = null;
		cachedSize = -1;
	}

	public static KeyValueInt[] getEmptyArray()
	{
		// Double-checked locking: the volatile field lets callers skip the lock once it is set.
		// The second check inside the lock stops concurrent first callers from creating separate
		// arrays.
		if (emptyArrayCache == null)
		{
			synchronized (ArrayComparator.LAZY_INIT_LOCK)
			{
				if (emptyArrayCache == null)
				{
					emptyArrayCache = new KeyValueInt[0];
				}
			}
		}
		return emptyArrayCache;
	}

	public final boolean equals(Object paramObject)
	{
		boolean flag = true;
		if (paramObject != this)
			if ((paramObject instanceof KeyValueInt))
			{
				KeyValueInt localKeyValueInt = (KeyValueInt)paramObject;
				if (this.key != localKeyValueInt.key)
					flag = false;
				else if (this.value != localKeyValueInt.value)
					flag = false;
				else if ((this.unknownFieldData == null) || (this.unknownFieldData.isEmpty()))
				{
					if ((localKeyValueInt.unknownFieldData != null) && (!localKeyValueInt.unknownFieldData.isEmpty()))
						flag = false;
				}
				else
					flag = this.unknownFieldData.equals(localKeyValueInt.unknownFieldData);
			}
			else
			{
				flag = false;
			}
		return flag;
	}

	public final int hashCode()
	{
		// The class name hash is mixed in first, then key and value, with a multiply by 31 at each
		// step. Unknown fields add their hash only when non-empty, matching equals.
		int i = (31 * (31 * (527 + getClass().getName().hashCode()) + this.key) + this.value) * 31;
		int j;
		if ((this.unknownFieldData == null) || (this.unknownFieldData.isEmpty()))
			j = 0;
		else
			j = this.unknownFieldData.hashCode();
		return j + i;
	}

	@Override
	public final FieldMerger mergeFrom(CodedInputReader paramCodedInputReader)
			throws IOException
	{
		while (true)
		{
			// tag 0 ends the input, tag 8 is field 1 (key), tag 16 is field 2 (value)
			int i = paramCodedInputReader.readTag();
			switch (i)
			{
				default:
					// A false return from storeUnknownField ends the merge and returns the message
					// as read so far.
					if (!super.storeUnknownField(paramCodedInputReader, i))
						return this;
					break;
				case 0:
					return this;
				case 8:
					this.key = paramCodedInputReader.readInt32();
					break;
				case 16:
					this.value = paramCodedInputReader.readInt32();
			}
		}
	}

	@Override
	public final void writeTo(CodedOutputWriter paramCodedOutputByteBufferNano)
			throws IOException
	{
		paramCodedOutputByteBufferNano.writeInt32(1, this.key);
		paramCodedOutputByteBufferNano.writeInt32(2, this.value);
		super.writeTo(paramCodedOutputByteBufferNano);
	}

	@Override
	protected final int computeSerializedSize()
	{
		return super.computeSerializedSize() + CodedOutputWriter.computeInt32Size(1, this.key) + CodedOutputWriter.computeInt32Size(2, this.value);
	}
}
