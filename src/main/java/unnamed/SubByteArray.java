/*
 * View of a slice of the buffer held by LiteralBytes, starting at offset and running length bytes.
 * The constructor checks the range once; byteAt checks each index, while unsafeByteAt and copyTo
 * index the buffer directly.
 */
package unnamed;

public final class SubByteArray extends LiteralBytes
{
	public final int offset;
	public final int length;
	
	public SubByteArray (byte[] buffer, int offset, int length)
	{
		super (buffer);
		checkRange (offset, offset + length, buffer.length);
		this.offset = offset;
		this.length = length;
	}
	
	@Override
	public final int size ()
	{
		return length;
	}
	
	@Override
	public final byte byteAt (int index)
	{
		int currentLength = this.length;
		// One test covers both bounds: index < 0 or index ≥ length makes the OR negative; for
		// length 4 and index 4, 4 − 5 = −1, which stays negative.
		if ((currentLength - (index + 1) | index) < 0)
		{
			if (index < 0)
			{
				throw new ArrayIndexOutOfBoundsException (StringTemplates.withNumber (index, "Index < 0: "));
			}
			throw new ArrayIndexOutOfBoundsException (StringTemplates.withNumbers (index, currentLength, "Index > length: ", ", "));
		}
		return bytes[this.offset + index];
	}
	
	@Override
	public final void copyTo (byte[] dest, int count)
	{
		// Copies count bytes from the slice start into dest from position 0.
		System.arraycopy (bytes, this.offset, dest, 0, count);
	}
	
	@Override
	public final byte unsafeByteAt (int i)
	{
		return bytes[this.offset + i];
	}
	
	@Override
	public final int getOffset ()
	{
		return offset;
	}
}
