package com.soldebex.pdf.c;

/**
 * File with information about the file.
 */
public interface FileInfo extends FileNode {

    /**
     * Gets the file name.
     *
     * @return file name
     */
    @Override
    String getFileName();

    /**
     * Gets the modified time info.
     *
     * @return last modified time
     */
    String getModifiedDate();

    /**
     * Gets the size info.
     *
     * @return file size
     */
    String getSizeInfo();

    /**
     * Gets whether the file is secured.
     *
     * @return true if the file is secured, or false if not
     */
    boolean isSecured();

    /**
     * Sets whether the file is secured.
     *
     * @param isSecured whether the file is secured
     */
    void setIsSecured(boolean isSecured);

    /**
     * Gets whether the file is a package.
     *
     * @return true if the file is a package, or false if not
     */
    boolean isPackage();

    /**
     * Sets whether the file is a package.
     *
     * @param isPackage whether the file is a package
     */
    void setIsPackage(boolean isPackage);

    /**
     * Gets the file type.
     *
     * @return the file type
     */
    int getFileType();

    /**
     * Gets the absolute path of the file.
     *
     * @return the absolute path of the file
     */
    String getAbsolutePath();
}
