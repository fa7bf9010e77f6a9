/*
 * Repository contract with exactly DataSource's operations and no members of its own.
 */
package com.jalrevex.data

import com.jalrevex.data.remote.DataSource

interface PageRepository : DataSource {

}
