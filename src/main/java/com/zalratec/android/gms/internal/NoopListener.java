/*
 * Value listener whose callbacks do nothing; the Repo passed to the constructor is not kept, so
 * instances hold no state.
 */
package com.zalratec.android.gms.internal;

import com.zalratec.pdffile.database.DatabaseError;
import com.zalratec.pdffile.database.DataSnapshot;
import com.zalratec.pdffile.database.ValueEventListener;

final class NoopListener implements ValueEventListener
{
    NoopListener(Repo repo)
    {
    }

    @Override
    public void onCancelled(DatabaseError error)
    {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot)
    {
    }
}
