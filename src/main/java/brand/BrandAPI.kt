package brand

/** The one [forms.api.BrandApi], under the package the DI's branding client imports it from. */
typealias BrandAPI = forms.api.BrandApi
