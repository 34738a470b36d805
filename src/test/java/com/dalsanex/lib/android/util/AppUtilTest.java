package com.dalsanex.lib.android.util;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void copyDatabaseKeepsAnExistingFileUnlessOverwrite() throws Exception {
        File db = folder.newFile("cjcpzs.db");
        Files.write(db.toPath(), "kept".getBytes());
        AppUtil.copyDatabase(RuntimeEnvironment.getApplication(), folder.getRoot().getPath(), "cjcpzs.db", false);
        assertEquals("kept", new String(Files.readAllBytes(db.toPath())));

        AppUtil.copyDatabase(RuntimeEnvironment.getApplication(), folder.getRoot().getPath(), "cjcpzs.db", true);
        assertEquals(0, db.length());
    }
}
